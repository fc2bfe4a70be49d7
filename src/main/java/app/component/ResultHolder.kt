package app.component

/** Holds a single value. */
class ResultHolder(val value: Any?)
