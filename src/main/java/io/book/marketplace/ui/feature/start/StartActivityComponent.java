/*
 * Interface with no members; StartActivityInjector casts the generated component to it.
 */
package io.book.marketplace.ui.feature.start;

public interface StartActivityComponent {
}
