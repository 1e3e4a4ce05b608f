package com.seltelor.thaitv3android.networking;

import com.seltelor.thaitv3android.model.ConfigModel;
import com.seltelor.thaitv3android.model.PrivilegeModel;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface API {
    @GET("config")
    Observable<ConfigModel> getAppConfig();

    @GET("user/privileges")
    Observable<PrivilegeModel> getPrivileges();
}
