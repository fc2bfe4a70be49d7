package io.book.marketplace.ui.navigation

/**
 * Fixes the type parameter of Gson's TypeToken to List<String> and adds no members.
 */
public class StringListType : com.google.gson.reflect.TypeToken<List<String>>()
