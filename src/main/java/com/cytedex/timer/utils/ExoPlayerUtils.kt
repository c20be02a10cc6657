/*
 * Holds one app-wide ExoPlayer for the sounds listed in Contants.soundMap. loadAndPlay creates it
 * lazily, and stop or release drops it. Helpers build a remote URL or a local file path from a
 * group name and index. loadAndPlay records the path in curPlayPath so checkPlaySamePath can tell
 * whether a request matches the current sound, and it stores a start time in GlobalConfig that
 * release resets to 0. The state queries treat a missing player as ended.
 */
package com.cytedex.timer.utils

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.cytedex.timer.App
import com.cytedex.timer.Contants

object ExoPlayerUtils {
    /**
     * Null before the first loadAndPlay and again after release, so play, pause, resume and
     * setRepeat do nothing then.
     */
    var exoPlayerBuild:ExoPlayer? = null
        private set
    /**
     * release does not reset this, so checkPlaySamePath can still match a sound after stop.
     */
    var curPlayPath:String = ""

    fun getPlayUrl(groupName:String, soundIndex:Int):String{
       // If groupName has no entry, the string template inserts the text null for the file part.
       return "${Contants.sound_base_url}$groupName/${Contants.soundMap[groupName]?.get(soundIndex)}"
    }

    fun getPlayPath(groupName:String, soundIndex:Int):String{
        return Contants.sound_save_path + "/" + getPlayUrlName(groupName, soundIndex)
    }

    fun getPlayUrlName(groupName:String, soundIndex:Int):String{
        // Unlike getPlayUrl, a group missing from soundMap throws NullPointerException here
        // through !!.
        return Contants.soundMap[groupName]!![soundIndex]
    }

    fun checkPlaySamePath(groupName:String, soundIndex:Int):Boolean{
        return getPlayPath(groupName, soundIndex) == curPlayPath
    }

    fun getPlayCurPlayUrl():String{
        return curPlayPath
    }

    fun loadAndPlay(context: Context, path:String, isRepeatMode:Boolean, playListener: Player.Listener?){
        if(exoPlayerBuild == null){
            exoPlayerBuild = ExoPlayer.Builder(context).build()
        }
        val mediaItem = MediaItem.fromUri(path)
        // The listener is attached to the shared player, so it also receives events from later
        // plays until release drops that player.
        playListener?.let { exoPlayerBuild!!.addListener(it) }
        if(isRepeatMode){
            exoPlayerBuild?.setRepeatMode(Player.REPEAT_MODE_ONE)
        }else{
            exoPlayerBuild?.setRepeatMode(Player.REPEAT_MODE_OFF)
        }
        // setMediaItem replaces the current item, so a new call switches sounds rather than
        // queueing them.
        exoPlayerBuild!!.setMediaItem(mediaItem)
        exoPlayerBuild!!.prepare()
        exoPlayerBuild!!.play()
        curPlayPath = path
        // Stored in whole seconds, for example 90,500 ms becomes 90.
        GlobalConfig.setStartPlayTime(context, System.currentTimeMillis() / 1000)
    }

    fun setRepeat(flag:Boolean){
        if(flag){
            exoPlayerBuild?.setRepeatMode(Player.REPEAT_MODE_ONE)
        }else{
            exoPlayerBuild?.setRepeatMode(Player.REPEAT_MODE_OFF)
        }
    }

    fun play(){
        exoPlayerBuild?.prepare()
        exoPlayerBuild?.play()
    }

    fun pause(){
        exoPlayerBuild?.pause()
    }

    /**
     * Paused means STATE_READY with playWhenReady false. A buffering or idle player counts as
     * neither paused nor playing.
     */
    fun isPlayPause():Boolean{
        val playStatue = getPlayStatue()
        if(playStatue != null && playStatue == Player.STATE_READY){
            if(!exoPlayerBuild!!.playWhenReady){
                return true
            }
        }
        return false
    }

    fun isPlayIng():Boolean{
        val playStatue = getPlayStatue()
        if(playStatue != null && playStatue == Player.STATE_READY){
            if(exoPlayerBuild!!.playWhenReady){
                return true
            }
        }
        return false
    }

    fun getPlayStatue(): Int? {
        if(exoPlayerBuild == null){
            // With no player this reports STATE_ENDED, so isPlayIng and isPlayPause both return
            // false.
            return Player.STATE_ENDED
        }
        return exoPlayerBuild?.playbackState
    }

    fun resume(){
        exoPlayerBuild?.play()
    }

    fun stop(){
        exoPlayerBuild?.stop()
        // Because stop also releases, only a later loadAndPlay can play sound again.
        release()
    }

    fun release(){
        exoPlayerBuild?.release()
        exoPlayerBuild = null
        // Uses App.sContent because release takes no context parameter.
        GlobalConfig.setStartPlayTime(App.sContent, 0)
    }

}
