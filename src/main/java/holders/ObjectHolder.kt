package holders

/** A module of the graph with no state (the Gson and DataStore modules); its bindings are static. */
class ObjectHolder
