/*
 * Supplies the registry that maps class names to value coders.
 */
package com.solvozo.base.shared;

public interface ICoderRegistryProvider {

    CoderRegistry getCoderRegistry();
}
