/*
 * Declares no members; it bundles the fragment ViewModel-factory entry point with
 * GeneratedComponent.
 */
package io.book.marketplace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase
 implements DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent
{

}
