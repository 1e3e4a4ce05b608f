package com.seltelor.thaitv3android.networking;

public interface NewsAPI {
}
