package com.intellij.cwm.plugin.common.control

/** The colours users are drawn with; a user gets a bucket, an index into them. */
object CodeWithMeColors {
  private const val BUCKET_COUNT = 8

  /** The bucket for [userName]: the one its name hashes to, or the next one not [occupied] (the hashed one if all are). */
  fun calculateColorBucketForUser(userName: String, occupied: List<Int>): Int {
    val first = Math.floorMod(userName.hashCode(), BUCKET_COUNT)
    return (0 until BUCKET_COUNT).map { (first + it) % BUCKET_COUNT }.firstOrNull { it !in occupied } ?: first
  }
}
