package com.seltelor.thaitv3android.model;

import java.util.List;

/** The privileges of the signed-in user's packages. */
public class PrivilegeModel {
    private List<String> result;

    public List<String> getResult() { return result; }
}
