/*
 * Declares an empty class with no fields or methods.
 */
package com.talnenex.ba.cache.preference;

public class EntityInterface {
}
