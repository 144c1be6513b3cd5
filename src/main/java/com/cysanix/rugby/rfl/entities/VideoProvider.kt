/*
 * Lists the two video sources a VideoItem can name as its provider.
 */
package com.cysanix.rugby.rfl.entities

enum class VideoProvider {
    DICE,
    YOUTUBE
}
