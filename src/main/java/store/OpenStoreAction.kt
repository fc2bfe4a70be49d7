package store

/** Opens the coin store, where a reader without enough coins can buy them. */
typealias OpenStoreAction = () -> Unit
