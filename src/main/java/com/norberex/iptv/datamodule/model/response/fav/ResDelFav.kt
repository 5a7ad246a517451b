package com.norberex.iptv.datamodule.model.response.fav

/**
 * A removed favourite, as an unused LiveData field of EpgViewModel types it. The answers that the
 * calls parse are the favourites package's models.
 */
class ResDelFav
