package k

object AppConfig {
    const val isDebugBuild = true

    /** The API server; runs and tests point it at a server on this machine. */
    var baseUrl = "http://localhost:8080/"
}
