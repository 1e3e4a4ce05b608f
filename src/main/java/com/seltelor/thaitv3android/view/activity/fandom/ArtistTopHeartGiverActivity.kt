package com.seltelor.thaitv3android.view.activity.fandom

/** Navigation target of the fandom pages; its screen is not part of this build yet. */
class ArtistTopHeartGiverActivity : BaseFandomActivity()
