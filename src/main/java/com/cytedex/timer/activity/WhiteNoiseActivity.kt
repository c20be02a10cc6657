/*
 * Runs a full-screen white-noise player: a vertical list of sound names for the stored group,
 * where letting a scroll come to rest selects and plays the item at the top, plus a play/pause
 * button, a loop toggle and five group selectors. A list position plus selectIndexOffset gives the
 * sound's full index, which playSound passes to ExoPlayerUtils to find a local file, downloading
 * it first when it is missing. A buffering callback from the player starts a PlayTimer, whose
 * background thread sends one message per second to handler, and handler writes the elapsed time
 * on screen. Sounds outside the free set are blocked for non-VIP accounts, and ScreenLightManager
 * dims the display during playback until a touch or leaving the screen restores it.
 */
package com.cytedex.timer.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvivel.umlibrary.UMPostUtils
import com.cytedex.timer.Contants
import com.cytedex.timer.R
import com.cytedex.timer.account.account.AccountViewModel
import com.cytedex.timer.account.account.LoginWXActivity
import com.cytedex.timer.account.pay.PriceActivity
import com.cytedex.timer.databinding.ActivityWhiteNoiseBinding
import com.cytedex.timer.manager.ScreenLightManager
import com.cytedex.timer.skin.TimerSkinManager
import com.cytedex.timer.utils.ClockTimeUtil
import com.cytedex.timer.utils.ExoPlayerUtils
import com.cytedex.timer.utils.FileDownloader
import com.cytedex.timer.utils.GlobalConfig

import java.io.File
import java.util.Timer
import java.util.TimerTask

class WhiteNoiseActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs, so every other method can use it.
     */
    lateinit var binding: ActivityWhiteNoiseBinding

    internal var mAdapter = NoiseAdapter()

    var selectIndexOffset = 4
    var selectGroupName = "nature"
    /**
     * Full index of the selected sound: list position plus selectIndexOffset, or a value restored
     * from Contants.sCurSoundFullIndex. The back button saves it there while playback is running.
     */
    var fullIndex = 4
    /**
     * List position of the first visible row after the last scroll came to rest; it stays 0 until
     * the user scrolls.
     */
    var soundNameIndex = 0
    var playTimer: PlayTimer? = null
    /**
     * Seconds already played when the screen opens during running playback; initView uses it to
     * continue the counter from that point.
     */
    var resumeSecond = 0
    /**
     * Time of the last accepted playSound call, used to ignore calls that come within one second
     * of it.
     */
    var lastPlayTime : Long = 0
    /**
     * Time of the last counter start, checked by startCountTime; PlayTimer.stop sets it back to 0.
     */
    var lastTime = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window flags are set before setContentView, so the layout is drawn full screen from
        // its first frame.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityWhiteNoiseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initSkin()
    }

    /**
     * Both wave views use the skin's colour but run at different speeds (2000 and 1200), so the
     * two waves stay out of step; false stops both.
     */
    private fun updateAnimStatus(playStatue: Boolean) {
        if (playStatue) {
            binding.waveview.setColor(TimerSkinManager.getInstance().getWhiteNoiseColor())
            binding.waveview1.setColor(TimerSkinManager.getInstance().getWhiteNoiseColor())
            binding.waveview.setSpeed(2000)
            binding.waveview1.setSpeed(1200)
            binding.waveview1.start()
            binding.waveview.start()
        } else {
            binding.waveview1.stop()
            binding.waveview.stop()
        }
    }

    /**
     * Copies the name list for the group saved in GlobalConfig, so the adapter holds its own list
     * instead of the shared map entry.
     */
    private fun getNoiseList(): ArrayList<String>? {
        val selectGroup = GlobalConfig.getNosieGroup(this)
        val list = ArrayList<String>(Contants.soundNameMap[selectGroup])
        return list
    }

    /**
     * Binds one sound name per row; the list is swapped through setListData and then refreshed by
     * the group selectors with notifyDataSetChanged.
     */
    inner class NoiseAdapter : RecyclerView.Adapter<ViewHolder>() {
        var list: ArrayList<String>? = null
        fun setListData(list: ArrayList<String>?) {
            this.list = list
        }

        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_noise_sound, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            // A null list, before setListData has been called, shows as an empty list.
            return if (list != null) list!!.size else 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder.txt_sound_name != null) {
                holder.txt_sound_name!!.setText(list!![position])
            }
            // The lock icon is only shown or hidden for non-VIP accounts: names in
            // Contants.freeSoundName lose the lock and all others show it. For VIP accounts the
            // icon keeps whatever visibility the layout or a recycled row already has.
            if (!AccountViewModel.getInstance().isVip()) {
                if (Contants.freeSoundName.contains(list!![position])) {
                    holder.img_lock!!.visibility = View.GONE
                } else {
                    holder.img_lock!!.visibility = View.VISIBLE
                }
            }

            // Rows whose name is "&" show neither label nor lock, but they still take up space
            // because the label is INVISIBLE rather than GONE.
            if (list!![position].equals("&")) {
                if (holder.img_lock != null) {
                    holder.img_lock!!.visibility = View.GONE
                }
                if (holder.txt_sound_name != null) {
                    holder.txt_sound_name!!.visibility = View.INVISIBLE
                }
            } else {
                if (holder.txt_sound_name != null) {
                    holder.txt_sound_name!!.visibility = View.VISIBLE
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_sound_name: TextView? = null
        var img_lock: ImageView? = null

        init {
            txt_sound_name = itemView.findViewById(R.id.txt_sound_name)
            img_lock = itemView.findViewById(R.id.img_lock)
        }
    }

    /**
     * Created with the looper of the thread that builds the activity; PlayTimer's Timer thread
     * sends it one what == 0 message per tick.
     */
    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                // arg1 carries the seconds counted so far by PlayTimer.
                var second = msg.arg1
                runOnUiThread {
                    // If playback has stopped, the next tick shows 00:00 and stops the waves
                    // instead of showing the count.
                    if (ExoPlayerUtils.isPlayIng()) {
                        binding.txtPlayTime.text = ClockTimeUtil.convertSecondsToMinutesAndSeconds(second)
                    } else {
                        binding.txtPlayTime.text = "00:00"
                        updateAnimStatus(false)
                    }
                }
            }
        }
    }

    /**
     * Pausing leaves the Timer thread running; PlayTimer only stops counting, so resumeSound
     * continues from the same second.
     */
    fun pauseSound() {
        updateAnimStatus(false)
        ExoPlayerUtils.pause()
        playTimer?.pause()
        binding.btnPlay.setBackgroundResource(TimerSkinManager.getInstance().getPlayDrawableId(false))
        UMPostUtils.onEvent(this, "white_noise_pause_click")
    }

    fun resumeSound() {
        updateAnimStatus(true)
        ExoPlayerUtils.resume()
        playTimer?.resume()
        binding.btnPlay.setBackgroundResource(TimerSkinManager.getInstance().getPlayDrawableId(true))
    }

    /**
     * Removing the handler's queued messages stops a tick that is already waiting from updating
     * the time display after the timer is cancelled.
     */
    fun stopSound() {
        binding.btnPlay.setBackgroundResource(TimerSkinManager.getInstance().getPlayDrawableId(false))
        playTimer?.stop()
        handler.removeCallbacksAndMessages(null)
        updateAnimStatus(false)
    }


    /**
     * 播放声音
     */
    fun playSound(selectGroupName: String, selectIndex: Int, isJumpBuy: Boolean) {
        // Calls within 1000 ms of the last accepted one are dropped: an accepted call at 5000 ms
        // means a call at 5600 ms returns here and one at 6100 ms goes ahead.
        var spaceTime = System.currentTimeMillis() - lastPlayTime
        if(spaceTime < 1000){
            return
        }
        lastPlayTime = System.currentTimeMillis()
        //未开通vip的情况下 需要提示
        if (!AccountViewModel.getInstance().isVip()) {
            // The lookup uses the full index, so selectIndex must already include
            // selectIndexOffset.
            val playName = Contants.soundNameMap[selectGroupName]!![selectIndex]
            // A locked sound stops whatever is playing and resets the display, even when the call
            // came from a scroll.
            if (!Contants.freeSoundName.contains(playName)) {
                ExoPlayerUtils.pause()
                playTimer?.stop()
                binding.txtPlayTime.text = "00:00"
                updateAnimStatus(false)
                handler.removeCallbacksAndMessages(null)
                // Only the play button passes true, so scrolling onto a locked sound never opens
                // the login or price screen; the login screen opens when no account is signed in,
                // otherwise the price screen, tagged "white_noise".
                if (isJumpBuy) {
                    if (!AccountViewModel.getInstance().isLogin()) {
                        startActivity(
                            Intent(
                                this@WhiteNoiseActivity,
                                LoginWXActivity::class.java
                            )
                        )
                    } else {
                        val intent = Intent(this@WhiteNoiseActivity, PriceActivity::class.java)
                        intent.putExtra("from", "white_noise")
                        Contants.sLoginPayFromPageMap["from"] = "white_noise"
                        startActivity(intent)
                    }
                }
                return
            }
        }
        // The local path and the download URL both come from the group name and full index, so a
        // downloaded file is found on the next call.
        val soundPath = ExoPlayerUtils.getPlayPath(selectGroupName, selectIndex)
        val file = File(soundPath)
        if (!file.exists()) {
            val downloadUrl = ExoPlayerUtils.getPlayUrl(selectGroupName, selectIndex)
            val downloader = FileDownloader(downloadUrl, soundPath)
            // Playback starts 2000 ms after the download callback, posted through handler;
            // stopSound clears handler's queue, so it also drops a start that is still waiting.
            downloader.startDownload {
                handler.postDelayed({
                    updateAnimStatus(true)
                    ExoPlayerUtils.loadAndPlay(this@WhiteNoiseActivity, soundPath, GlobalConfig.getPlayRepeat(this@WhiteNoiseActivity),object : Player.Listener {
                        // Buffering starts the elapsed-time counter, and the end of playback
                        // resets the button, timer and waves through stopSound.
                        override fun onPlaybackStateChanged(state: Int) {
                            when (state) {
                                ExoPlayer.STATE_BUFFERING -> {
                                    startCountTime()
                                }
                                ExoPlayer.STATE_ENDED -> {
                                    stopSound()
                                }
                            }
                        }
                    })
                }, 2000)
            }
        } else {
            updateAnimStatus(true)
            ExoPlayerUtils.loadAndPlay(this@WhiteNoiseActivity, soundPath, GlobalConfig.getPlayRepeat(this@WhiteNoiseActivity),object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    when (state) {
                        ExoPlayer.STATE_BUFFERING -> {
                            startCountTime()
                        }
                        ExoPlayer.STATE_READY -> {
                        }
                        ExoPlayer.STATE_ENDED -> {
                            stopSound()
                        }
                        ExoPlayer.STATE_IDLE -> {
                        }
                    }
                }
            })
        }
        // Starts the delayed dimming; onTouchEvent, onPause and onDestroy bring the brightness
        // back.
        ScreenLightManager.startDelayLowScreenLight(this)
        binding.btnPlay.setBackgroundResource(TimerSkinManager.getInstance().getPlayDrawableId(true))
    }

    //开始计时
    fun startCountTime() {
        // Clears pending ticks and stops the previous counter, so only one Timer thread sends
        // messages at a time.
        handler.removeCallbacksAndMessages(null)
        playTimer?.stop()
        playTimer = PlayTimer()
        // When a previous timer existed, its stop() has just set lastTime to 0, so this check
        // passes; it only holds back a start when there was no previous timer.
        if (System.currentTimeMillis() - lastTime > 1000) {
            playTimer?.start(0)
            lastTime = System.currentTimeMillis().toInt()
        }
    }

    /**
     * Counts whole seconds on a java.util.Timer thread and reports each new value to handler;
     * pause and resume only flip isPause, so the thread keeps running.
     */
    inner class PlayTimer {
        var secondsPassed = 0
        var isPause = false
        var timer: Timer? = null
        /**
         * A TimerTask can be scheduled only once, so startCountTime creates a new PlayTimer for
         * each new count instead of starting this one again.
         */
        var task: TimerTask = object : TimerTask() {
            override fun run() {
                if (!isPause) {
                    // Paused ticks are skipped entirely, so a pause of 3 s after second 10 gives
                    // 11 on the first tick after resume.
                    secondsPassed++
                    val message = Message()
                    message.what = 0
                    message.arg1 = secondsPassed
                    handler.sendMessage(message)
                }
            }
        }

        /**
         * Counting continues from start: start(30) sends 31 after one second and 32 after two.
         */
        fun start(start: Int) {
            secondsPassed = start
            isPause = false;
            timer = Timer()
            timer?.scheduleAtFixedRate(task, 1000, 1000)
        }

        fun pause() {
            isPause = true;
        }

        fun stop() {
            timer!!.cancel()
            task.cancel()
            // Clearing lastTime here is what lets startCountTime start the next counter at once.
            lastTime = 0
            isPause = false;
        }

        fun resume() {
            isPause = false;
        }

    }

    /**
     * Turns a list position into a full index and also stores it in fullIndex: position 2 with
     * offset 4 gives 6.
     */
    private fun getSelectSoundNameIndex(soundPathIndex: Int): Int {
        fullIndex = soundPathIndex + selectIndexOffset
        return fullIndex
    }

    /**
     * Reverses getSelectSoundNameIndex: full index 6 gives list position 2.
     */
    private fun getLineIndex(soundIndex: Int): Int {
        return soundIndex - selectIndexOffset
    }

    private fun initView() {
        var selectGroup: String = GlobalConfig.getNosieGroup(this)
        checkGroupStatue(selectGroup)

        binding.playRetry.isChecked = GlobalConfig.getPlayRepeat(this)
        binding.playRetry.setButtonDrawable(TimerSkinManager.getInstance().getPlayRetryCheckDrawableId(binding.playRetry.isChecked))
        if (ExoPlayerUtils.isPlayIng()) {
            binding.btnPlay.setBackgroundResource(TimerSkinManager.getInstance().getPlayDrawableId(true))
            // Elapsed seconds are the current epoch second minus the stored start second: now 1000
            // and stored 940 give 60.
            resumeSecond = (System.currentTimeMillis() / 1000 - GlobalConfig.getStartPlayTime(this)).toInt()
            binding.txtPlayTime.text = ClockTimeUtil.convertSecondsToMinutesAndSeconds(resumeSecond)
            updateAnimStatus(true)
        }

        binding.listview.layoutManager = LinearLayoutManager(this)
        binding.listview.adapter = mAdapter
        // A value of -1 means nothing was saved; otherwise the list scrolls back to the row of the
        // sound that was playing when the screen was left.
        if (Contants.sCurSoundFullIndex != -1) {
            fullIndex = Contants.sCurSoundFullIndex
            binding.listview.scrollToPosition(getLineIndex(fullIndex))
        }
        binding.listview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only an idle state counts, so a fling selects once when it stops rather than on
                // every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    soundNameIndex = layoutManager.findFirstVisibleItemPosition()
                    // The saved index is cleared so a later button press uses the newly scrolled
                    // position instead of the restored one.
                    Contants.sCurSoundFullIndex = -1
                    // Posting lets the scroll finish before the list snaps to the row and plays
                    // its sound; false keeps scrolling from opening the purchase screens.
                    handler.post(Runnable {
                        binding.listview.smoothScrollToPosition(soundNameIndex)
                        selectGroupName = GlobalConfig.getNosieGroup(this@WhiteNoiseActivity)
                        playSound(selectGroupName, getSelectSoundNameIndex(soundNameIndex), false)
                    })
                }
            }
        })
        mAdapter.setListData(getNoiseList())
        // The index is saved only while playing, so next time the list scrolls back to that sound;
        // otherwise -1 opens the list at the top.
        binding.backClick.setOnClickListener {
            if (ExoPlayerUtils.isPlayIng()) {
                Contants.sCurSoundFullIndex = fullIndex
            } else {
                Contants.sCurSoundFullIndex = -1
            }
            finish()
        }

        //循环播放
        binding.playRetry.setOnClickListener {
            // The check state has already flipped when the click listener runs, so the new value
            // is saved and sent to the player.
            setRepeat(binding.playRetry.isChecked)
            binding.playRetry.setButtonDrawable(TimerSkinManager.getInstance().getPlayRetryCheckDrawableId(binding.playRetry.isChecked))
            UMPostUtils.onEvent(this@WhiteNoiseActivity, "white_noise_cyclic_click")
        }

        //播放控制
        binding.btnPlay.setOnClickListener {
            selectGroupName = GlobalConfig.getNosieGroup(this@WhiteNoiseActivity)
            if (Contants.sCurSoundFullIndex != -1) {
                fullIndex = Contants.sCurSoundFullIndex
            }
            var playStatue = ExoPlayerUtils.getPlayStatue()
            //当前是不是播放本地选择的播放列表
            if (playStatue != null && playStatue == ExoPlayer.STATE_READY && ExoPlayerUtils.checkPlaySamePath(selectGroupName, fullIndex)) {
                var player = ExoPlayerUtils.exoPlayerBuild!!
                // playWhenReady false means the player is paused, so a press resumes it; true
                // means it is playing, so a press pauses it.
                if (!player.playWhenReady) {
                    resumeSound()
                } else {
                    pauseSound()
                }
            } else {
                UMPostUtils.onEvent(this@WhiteNoiseActivity, "white_noise_play_click")
                //重新播放
                playSound(selectGroupName, getSelectSoundNameIndex(soundNameIndex), true)
                binding.btnPlay.setBackgroundResource(TimerSkinManager.getInstance().getPlayDrawableId(true))
            }
        }

        // Each group selector stores its group, moves the highlight and reloads the list; a sound
        // that is already playing keeps playing.
        binding.chkNature.setOnClickListener {
            GlobalConfig.setNosieGroup(this@WhiteNoiseActivity, "nature")
            checkGroupStatue("nature")
            mAdapter.setListData(getNoiseList())
            mAdapter.notifyDataSetChanged()
        }

        binding.chkRain.setOnClickListener {
            GlobalConfig.setNosieGroup(this@WhiteNoiseActivity, "rain")
            checkGroupStatue("rain")
            mAdapter.setListData(getNoiseList())
            mAdapter.notifyDataSetChanged()
        }

        binding.chkZoon.setOnClickListener {
            GlobalConfig.setNosieGroup(this@WhiteNoiseActivity, "zoon")
            checkGroupStatue("zoon")
            mAdapter.setListData(getNoiseList())
            mAdapter.notifyDataSetChanged()
        }

        binding.chkMusic.setOnClickListener {
            GlobalConfig.setNosieGroup(this@WhiteNoiseActivity, "music")
            checkGroupStatue("music")
            mAdapter.setListData(getNoiseList())
            mAdapter.notifyDataSetChanged()
        }

        binding.chkCity.setOnClickListener {
            GlobalConfig.setNosieGroup(this@WhiteNoiseActivity, "city")
            checkGroupStatue("city")
            mAdapter.setListData(getNoiseList())
            mAdapter.notifyDataSetChanged()
        }

        // The banner opens the login screen when no account is signed in, otherwise the price
        // screen tagged "white_noise", the same way playSound does for locked sounds.
        binding.imgAd.setOnClickListener(View.OnClickListener {
            if (!AccountViewModel.getInstance().isLogin()) {
                startActivity(Intent(this@WhiteNoiseActivity, LoginWXActivity::class.java))
            } else {
                val intent = Intent(this@WhiteNoiseActivity, PriceActivity::class.java)
                intent.putExtra("from", "white_noise")
                Contants.sLoginPayFromPageMap["from"] = "white_noise"
                startActivity(intent)
            }
        })

        binding.setting.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@WhiteNoiseActivity, SettingActivity::class.java))
        })
        // Continues counting from the restored seconds, so the display keeps going while playback
        // from an earlier visit is still running.
        if (resumeSecond > 0) {
            playTimer = PlayTimer()
            playTimer?.start(resumeSecond)
        }
    }

    /**
     * Saves the choice so later loads use it, applies it to the current player and shows a short
     * confirmation.
     */
    private fun setRepeat(isRepeat: Boolean) {
        GlobalConfig.setPlayRepeat(this@WhiteNoiseActivity, isRepeat)
        ExoPlayerUtils.setRepeat(isRepeat)
        if (isRepeat) {
            Toast.makeText(this@WhiteNoiseActivity, "已开启循环播放", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this@WhiteNoiseActivity, "已关闭循环播放", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Exactly one of the five selectors gets its checked drawable; an unknown group name leaves
     * all of them as they are.
     */
    fun checkGroupStatue(group: String) {
        when (group) {
            "nature" -> {
                binding.chkNature.setButtonDrawable(TimerSkinManager.getInstance().getNautreCheckNoiseDrawableId(true))
                binding.chkRain.setButtonDrawable(TimerSkinManager.getInstance().getRainCheckNoiseDrawableId(false))
                binding.chkZoon.setButtonDrawable(TimerSkinManager.getInstance().getZoonCheckNoiseDrawableId(false))
                binding.chkMusic.setButtonDrawable(TimerSkinManager.getInstance().getMusicCheckNoiseDrawableId(false))
                binding.chkCity.setButtonDrawable(TimerSkinManager.getInstance().getCityCheckNoiseDrawableId(false))
            }
            "rain" -> {
                binding.chkNature.setButtonDrawable(TimerSkinManager.getInstance().getNautreCheckNoiseDrawableId(false))
                binding.chkRain.setButtonDrawable(TimerSkinManager.getInstance().getRainCheckNoiseDrawableId(true))
                binding.chkZoon.setButtonDrawable(TimerSkinManager.getInstance().getZoonCheckNoiseDrawableId(false))
                binding.chkMusic.setButtonDrawable(TimerSkinManager.getInstance().getMusicCheckNoiseDrawableId(false))
                binding.chkCity.setButtonDrawable(TimerSkinManager.getInstance().getCityCheckNoiseDrawableId(false))
            }
            "zoon" -> {
                binding.chkNature.setButtonDrawable(TimerSkinManager.getInstance().getNautreCheckNoiseDrawableId(false))
                binding.chkRain.setButtonDrawable(TimerSkinManager.getInstance().getRainCheckNoiseDrawableId(false))
                binding.chkZoon.setButtonDrawable(TimerSkinManager.getInstance().getZoonCheckNoiseDrawableId(true))
                binding.chkMusic.setButtonDrawable(TimerSkinManager.getInstance().getMusicCheckNoiseDrawableId(false))
                binding.chkCity.setButtonDrawable(TimerSkinManager.getInstance().getCityCheckNoiseDrawableId(false))
            }
            "music" -> {
                binding.chkNature.setButtonDrawable(TimerSkinManager.getInstance().getNautreCheckNoiseDrawableId(false))
                binding.chkRain.setButtonDrawable(TimerSkinManager.getInstance().getRainCheckNoiseDrawableId(false))
                binding.chkZoon.setButtonDrawable(TimerSkinManager.getInstance().getZoonCheckNoiseDrawableId(false))
                binding.chkMusic.setButtonDrawable(TimerSkinManager.getInstance().getMusicCheckNoiseDrawableId(true))
                binding.chkCity.setButtonDrawable(TimerSkinManager.getInstance().getCityCheckNoiseDrawableId(false))
            }
            "city" -> {
                binding.chkNature.setButtonDrawable(TimerSkinManager.getInstance().getNautreCheckNoiseDrawableId(false))
                binding.chkRain.setButtonDrawable(TimerSkinManager.getInstance().getRainCheckNoiseDrawableId(false))
                binding.chkZoon.setButtonDrawable(TimerSkinManager.getInstance().getZoonCheckNoiseDrawableId(false))
                binding.chkMusic.setButtonDrawable(TimerSkinManager.getInstance().getMusicCheckNoiseDrawableId(false))
                binding.chkCity.setButtonDrawable(TimerSkinManager.getInstance().getCityCheckNoiseDrawableId(true))
            }
        }
    }

    /**
     * Reapplies the skin's drawables and wave colours and the play icon each time the screen
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        checkGroupStatue(GlobalConfig.getNosieGroup(this))
        if (binding.playRetry != null && binding.btnPlay != null) {
            binding.playRetry.setButtonDrawable(TimerSkinManager.getInstance().getPlayRetryCheckDrawableId(binding.playRetry.isChecked))
            binding.btnPlay.setBackgroundResource(TimerSkinManager.getInstance().getPlayDrawableId(ExoPlayerUtils.isPlayIng()))
            binding.waveview.setColor(TimerSkinManager.getInstance().getWhiteNoiseColor())
            binding.waveview1.setColor(TimerSkinManager.getInstance().getWhiteNoiseColor())
        }
    }

    /**
     * The player is released only when nothing is playing, so sound keeps going after the screen
     * is left during playback.
     */
    override fun onStop() {
        super.onStop()
        if (!ExoPlayerUtils.isPlayIng()) {
            ExoPlayerUtils.release()
        }
    }

    /**
     * A local skin background is used only when the skin manager reports one and can provide its
     * drawable.
     */
    fun initSkin() {
        if (TimerSkinManager.getInstance().isLocalSkin() && TimerSkinManager.getInstance().getLocalDrawable() != null) {
            binding.rootLayout.background = TimerSkinManager.getInstance().getLocalDrawable()
        }
    }

    /**
     * Cancelling the Timer stops the background thread from sending ticks to a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        playTimer?.timer?.cancel()
        ScreenLightManager.recoverScreenLight(this, false)
        ScreenLightManager.cannelDelayLowLightTimer()
    }

    /**
     * Brightness is restored and the pending dimming cancelled whenever the screen leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        ScreenLightManager.recoverScreenLight(this, false)
        ScreenLightManager.cannelDelayLowLightTimer()
    }

    /**
     * A finger lifting anywhere on the screen brings back the brightness lowered by
     * startDelayLowScreenLight; the event still goes on to the base class.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                ScreenLightManager.recoverScreenLight(this, true)
            }
        }
        return super.onTouchEvent(event)
    }
}
