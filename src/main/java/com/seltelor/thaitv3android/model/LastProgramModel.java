/*
 * Response of the last-program call. program_id is an Integer, so it can be null, unlike the int
 * ids elsewhere, and unboxing it without a check throws.
 */
package com.seltelor.thaitv3android.model;

/** The program the user watched last. */
public class LastProgramModel {
    public static class LastProgramResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private Integer program_id;

        public Integer getProgram_id() {
            return program_id;
        }
    }
}
