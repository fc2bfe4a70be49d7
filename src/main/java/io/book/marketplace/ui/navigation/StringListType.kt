package io.book.marketplace.ui.navigation

/**
 * Fixes the type parameter of M6.a_2 to List<String> and adds no members.
 */
public class StringListType : M6.a_2<List<String>>()
