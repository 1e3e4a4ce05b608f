/*
 * Describes a news program entry; equality and hashing use program_permalink alone, so two entries
 * with the same permalink but different names count as one, and two null permalinks are equal.
 */
package com.seltelor.thaitv3android.model.newshome;

import java.util.Objects;

/** A news program entry. */
public class OtherItem {
    private String program_permalink, program_name;

    public String getProgram_permalink() { return program_permalink; }
    public String getProgram_name() { return program_name; }

    @Override
    public boolean equals(Object o) { return o instanceof OtherItem && Objects.equals(((OtherItem) o).program_permalink, program_permalink); }

    @Override
    public int hashCode() { return Objects.hashCode(program_permalink); }
}
