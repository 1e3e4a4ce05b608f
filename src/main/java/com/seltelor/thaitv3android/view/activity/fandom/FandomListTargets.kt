package com.seltelor.thaitv3android.view.activity.fandom

// Navigation targets of the fandom home page whose first-commit screens are still in pending/;
// this file goes when they come back.

class CampaignListActivity : BaseFandomActivity()

class EventListActivity : BaseFandomActivity()

class FandomArtistListActivity : BaseFandomActivity()
