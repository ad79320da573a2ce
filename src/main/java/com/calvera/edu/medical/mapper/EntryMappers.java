/*
 * Memberless class passed to both list mappers' constructors and kept there.
 */
package com.calvera.edu.medical.mapper;

public final class EntryMappers {

}
