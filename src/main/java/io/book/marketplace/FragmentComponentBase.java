package io.book.marketplace;

import component.GeneratedComponent;

import viewmodel.ViewModelEntryPoints;

/**
 * Fragment-level entry points only. The type adds no members of its own.
 */
public abstract class FragmentComponentBase
 implements ViewModelEntryPoints.FragmentEntryPoint, GeneratedComponent
{

}
