/*
 * Names the no-argument function type that fetchResource takes as onSuccess.
 */
package callback

typealias SuccessCallback = () -> Unit
