/*
 * Shows the recorded study sessions, newest first: either every session, or only those of one
 * study type picked by the "studyid" intent extra. onCreate reads the extra and loads the study
 * types and the session rows through LitePal. It hands both lists to an inner RecyclerView
 * adapter, which finds each session's type name and formats its times. The delete button asks for
 * confirmation in a dialog, then deletes the same set of rows on an IO coroutine and closes the
 * screen on the main thread.
 */
package com.cytedex.timer.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvivel.dtcommon.utils.TimeUtils
import com.zenvivel.umlibrary.UMPostUtils
import com.cytedex.timer.R
import com.cytedex.timer.dialog.DelSureDialog
import com.cytedex.timer.model.StudyModel
import com.cytedex.timer.model.StudyTimeModel
import com.cytedex.timer.skin.TimerSkinManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.litepal.LitePal

class StudyInfoActivity : BaseActivity() {
    var imgBack: ImageView? = null
    var imgDel: ImageView? = null
    var listView: RecyclerView? = null
    var rootLayout: ConstraintLayout? = null

    var adapter: StudyInfoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_studyinfo)

        imgBack = findViewById(R.id.back_click)
        listView = findViewById(R.id.listview)
        rootLayout = findViewById(R.id.root_layout)

        imgDel = findViewById(R.id.imgDel)
        // -1 when the extra is absent; any negative id means all sessions are shown and deleted.
        val studyId = intent.getIntExtra("studyid", -1)
        // The dialog opens only when the adapter holds at least one row; if the query found
        // nothing, setData is never called, list stays null and a tap does nothing.
        imgDel?.setOnClickListener {
            val integer1 = adapter?.list?.size
            if (integer1 != null) {
                val integer = adapter?.list?.size
                if (integer!! > 0) {
                    DelSureDialog(this, object : DelSureDialog.DialogCallBack {
                        override fun onSure() {
                            delDB(studyId)
                        }

                        override fun onCannel() {}
                    }).show()
                }
            }
        }
        imgBack?.setOnClickListener { view: View? -> finish() }

        adapter = StudyInfoAdapter()
        listView?.layoutManager = LinearLayoutManager(this)
        listView?.adapter = adapter
        // Study types are loaded on the main thread in both branches and passed along so rows can
        // map their study_id to a name.
        val typeList = LitePal
            .where()
            .find(StudyModel::class.java)

        // This branch queries on the main thread and sets the data before the first layout, so no
        // notify is needed. The filtered branch below loads later and must call
        // notifyDataSetChanged.
        if (studyId < 0) {
            val list = LitePal
                .where()
                .order("currenttime desc")
                .find(StudyTimeModel::class.java)
            if (list != null && list.size > 0) {
                adapter?.setData(list, typeList)
            }
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                val list1 = LitePal
                    .where("study_id =?", studyId.toString())
                    .order("currenttime desc")
                    .find(StudyTimeModel::class.java)
                withContext(Dispatchers.Main) {
                    if (list1 != null && list1.size > 0) {
                        adapter?.setData(list1, typeList)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        initSkinData()
    }

    /**
     * Uses the same scope rule as the query in onCreate: a non-negative id deletes only that
     * type's rows, otherwise every StudyTimeModel row. The analytics event, toast and finish run
     * on Main because they touch the activity.
     */
    fun delDB(studyId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            if (studyId >= 0) {
                LitePal.deleteAll(StudyTimeModel::class.java, "study_id=?", studyId.toString())
            } else {
                LitePal.deleteAll(StudyTimeModel::class.java)
            }
            withContext(Dispatchers.Main) {
                UMPostUtils.onEvent(this@StudyInfoActivity, "delete_record_number")
                Toast.makeText(this@StudyInfoActivity, "删除成功！", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    /**
     * Holds the session rows and the study types, set together by setData; setData does not
     * notify, so callers that set data after layout must do that themselves.
     */
    inner class StudyInfoAdapter : RecyclerView.Adapter<ViewHolder>() {
        var list: List<StudyTimeModel>? = null
        var typeList: List<StudyModel>? = null

        fun setData(list: List<StudyTimeModel>, typeList: List<StudyModel>) {
            this.list = list
            this.typeList = typeList
        }

        override fun getItemCount(): Int {
            return if (list == null) 0 else list!!.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_study_info, parent, false)
            val holder = ViewHolder(view)
            return holder
        }

        /**
         * Compares each StudyModel id as a string against the row's study_id and stops at the
         * first match. Returns an empty string when typeList is null or nothing matches.
         */
        fun getTypeNameById(studyId: String): String {
            if (typeList == null) return ""
            var str = ""
            for (type in typeList!!) {
                if (type.id.toString() == studyId) {
                    str = type.name
                    break
                }
            }
            return str
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Only the first, newest row shows the header and a visible line. Rows are recycled,
            // so both branches must set visibility, or a reused first row would hide its header.
            if (position > 0) {
                holder.layoutHead.visibility = View.GONE
                holder.line.visibility = View.INVISIBLE
            } else {
                holder.layoutHead.visibility = View.VISIBLE
                holder.line.visibility = View.VISIBLE
            }

            val list = list!!
            // currentTime is divided by 1000 and duration by 10 to get the same unit. For example,
            // currentTime 1,700,000 and duration 600 give end 1700 and start 1700 - 60 = 1640.
            val startTime =
                list[position].currentTime / 1000 - list[position].duration / 10
            val endTime = list[position].currentTime / 1000
            // The list is newest first, so numbering counts down: with 5 rows, position 0 shows
            // 第5次 and position 4 shows 第1次.
            holder.txtCount.text = "第" + (list.size - position) + "次"
            holder.txtType.text = getTypeNameById(list[position].study_id)
            holder.txtStarttime.text = TimeUtils.getYYMMDDHHmm(startTime)
            holder.txtEndtime.text = TimeUtils.getYYMMDDHHmm(endTime)
            holder.txtCounttime.text =
                TimeUtils.changeTimeFormat((list[position].duration / 10).toInt())
        }
    }

    /**
     * Finds every row view once when the holder is created, so binding only sets text and
     * visibility.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var txtCount: TextView = itemView.findViewById(R.id.txt_count)
        var txtType: TextView = itemView.findViewById(R.id.txt_type)
        var txtStarttime: TextView = itemView.findViewById(R.id.txt_starttime)
        var txtEndtime: TextView = itemView.findViewById(R.id.txt_endtime)
        var txtCounttime: TextView = itemView.findViewById(R.id.txt_counttime)
        var layoutHead: LinearLayout = itemView.findViewById(R.id.layout_head)
        var line: LinearLayout = itemView.findViewById(R.id.line)


    }

    /**
     * Uses the local drawable as the root background only when a local skin is selected and its
     * drawable is present; otherwise the skin manager updates this activity.
     */
    private fun initSkinData() {
        TimerSkinManager.getInstance().initSkinData()
        if (TimerSkinManager.getInstance().isLocalSkin && TimerSkinManager.getInstance().localDrawable != null) {
            rootLayout?.setBackground(
                TimerSkinManager.getInstance().localDrawable as Drawable?
            )
        } else {
            TimerSkinManager.getInstance().updateSkin(this)
        }
    }
}
