package com.norberex.iptv.datamodule.model.response.fav

/**
 * An added favourite, as an unused LiveData field of EpgViewModel types it. The answers that the
 * calls parse are the favourites package's models.
 */
class ResSetFav
