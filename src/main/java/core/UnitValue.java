package core;

/** The value that a block without a result returns. */
public enum UnitValue {
    VALUE
}
