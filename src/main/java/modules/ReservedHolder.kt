package modules

/** A module of the graph with no state; AppComponent takes it and reads nothing from it. */
class ReservedHolder
