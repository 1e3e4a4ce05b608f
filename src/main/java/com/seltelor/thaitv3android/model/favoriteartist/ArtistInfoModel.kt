/*
 * Holds an artist's profile as immutable values, each nullable and defaulting to null except
 * dara_id, which defaults to 0. It moves between Android components by writing the whole object to
 * the parcel as one Gson JSON string, which createFromParcel reads back.
 */
package com.seltelor.thaitv3android.model.favoriteartist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** An artist's profile details, as the artist-info call returns them. */
class ArtistInfoModel(
    val dara_id: Int = 0,
    val nick_name: String? = null,
    val full_name: String? = null,
    val full_surname: String? = null,
    val birth_day: String? = null,
    val birth_month: String? = null,
    val height: String? = null,
    val weight: String? = null,
    val zodiac_name: String? = null,
    val favorite_hobby: String? = null,
    val favorite_thing: String? = null,
    val favorite_sport: String? = null,
    val favorite_artist: String? = null,
    val greeting: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        // @JvmField makes CREATOR a plain static field on ArtistInfoModel itself, the form Android
        // looks up when it unparcels the object.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtistInfoModel> {
            override fun createFromParcel(source: Parcel): ArtistInfoModel =
                Gson().fromJson(source.readString(), ArtistInfoModel::class.java)

            override fun newArray(size: Int) = arrayOfNulls<ArtistInfoModel>(size)
        }
    }
}
