package c.g.a.h;

/** The ad networks that the app config can choose, alone or with a second one. */
public enum AdNetwork {
    GOOGLE,
    HUAWEI,
    PUBMATIC,
    /**
     * Combined values pair two networks; GOOGLE_HUAWEI and HUAWEI_GOOGLE are distinct values.
     */
    GOOGLE_HUAWEI,
    HUAWEI_GOOGLE,
    PUBMATIC_HUAWEI
}
