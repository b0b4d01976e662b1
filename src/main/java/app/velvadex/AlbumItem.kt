package app.velvadex

/** An album of the picker's images, listed in the album spinner by its name. */
class AlbumItem(val name: String)
