/*
 * Orders FollowedArtistModel.Item values by follow_at ascending through compareValues. Arguments
 * of any other type fail the casts with ClassCastException.
 */
package com.seltelor.thaitv3android.view.activity.fandom

import com.seltelor.thaitv3android.model.fandomhome.FollowedArtistModel

import java.util.Comparator

import kotlin.comparisons.compareValues

class FollowedArtistComparator<T>: Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        val artist1 = o1 as FollowedArtistModel.Item
        val artist2 = o2 as FollowedArtistModel.Item
        return compareValues(artist1.follow_at, artist2.follow_at)
    }

}
