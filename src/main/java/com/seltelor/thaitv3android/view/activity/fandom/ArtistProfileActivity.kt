/*
 * On first creation it fetches the artist info on an IO thread, then on the main thread fills the
 * content with an ArtistInfoFragment; failures are only logged.
 */
package com.seltelor.thaitv3android.view.activity.fandom

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.seltelor.thaitv3android.networking.Service
import com.seltelor.thaitv3android.view.fragment.ArtistInfoFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** An artist's profile: loads the info of the artist tag_artist_id and shows it in ArtistInfoFragment. */
class ArtistProfileActivity : AppCompatActivity() {
    private var load: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores any fragment already shown, so no new
        // request is made.
        if (savedInstanceState == null) {
            // A missing extra sends dara_id 0.
            load = Service(this).searchAPI.artistInfo(intent.getIntExtra("tag_artist_id", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    supportFragmentManager.beginTransaction()
                        .replace(android.R.id.content, ArtistInfoFragment.newInstance(info)).commit()
                }, { error -> Log.w("ArtistProfileActivity", "artist info", error) })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a result that arrives after destruction from committing a fragment to a
        // dead activity.
        load?.dispose()
    }
}
