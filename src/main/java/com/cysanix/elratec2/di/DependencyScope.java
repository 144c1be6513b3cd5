/*
 * An empty abstract class with no members; only a subclass could ever be instantiated.
 */
package com.cysanix.elratec2.di;

public abstract class DependencyScope {
}
