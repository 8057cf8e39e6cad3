/*
 * Builds an abstract LinearLayout that shows a title above a horizontally scrolling RecyclerView
 * and passes taps on its view-all label to a listener. Construction runs setup, which inflates the
 * binding, configures the recycler and then calls the subclass's initAdapter, so subclasses can
 * use binding there. updateDataset stores the list code and type, which are sent to the listener
 * together with title and listViewTypeId. The click handler is attached only while the view is in
 * a window and is removed on detach.
 */
package com.calnovo.baseapplication.home.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TitledRecyclerBinding
import entity.BaseListEntity
import com.audiencemedia.app7161.R
import decoration.AuthOptionsItemDecoration

abstract class BaseTitledRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setup inflates the layout.
     */
    private var _binding: TitledRecyclerBinding? = null

    /**
     * Throws if read before setup has assigned _binding.
     */
    protected val binding get() = _binding!!

    protected var listCode: String? = null
    protected var type: String? = null

    protected var listViewTypeId: Int = 0

    /**
     * The setter writes to the TextView before storing the value, so the shown title and this
     * property stay in step.
     */
    var title: String? = null
        set(value) {
            binding.tvTitle.text = value
            field = value
        }

    private var viewAllClickedListener: ViewAllClickedListener? = null

    init {
        setup()
    }

    protected open fun setup() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout as children of this view.
        _binding = TitledRecyclerBinding.inflate(inflater, this, true)
        initRecycler()
        // The label text with every '>' removed becomes the content description, so a label such
        // as "View all >" is read as "View all ".
        binding.tvViewAll.contentDescription =
            context.resources.getString(R.string.view_all).replace(">", "")
    }

    private fun initRecycler() {
        val decoration = AuthOptionsItemDecoration(
            binding.recyclerView.context,
            R.dimen.horizontal_item_space
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.recyclerView.addItemDecoration(decoration)
        // Keeps the horizontal list out of the parent's nested scrolling.
        binding.recyclerView.isNestedScrollingEnabled = false
        // Runs last, so the subclass sets its adapter after the layout manager and decoration are
        // in place.
        initAdapter()
    }

    abstract fun initAdapter()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.tvViewAll.setOnClickListener {
            // Taps do nothing until updateDataset has supplied code and type and a title has been
            // set; the non-null assertions below rely on this check.
            if (type == null || title == null || this.listCode == null) return@setOnClickListener
            this.viewAllClickedListener?.onViewAllClicked(
                this.listCode!!,
                this.title!!,
                this.type!!,
                this.listViewTypeId
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is set again in onAttachedToWindow if the view is reattached.
        binding.tvViewAll.setOnClickListener(null)
    }

    fun updateDataset(baseListEntity: BaseListEntity) {
        listCode = baseListEntity.code
        type = baseListEntity.type
    }

    fun setOnViewAllClickedListener(viewAllClickedListener: ViewAllClickedListener?) {
        this.viewAllClickedListener = viewAllClickedListener
    }

    interface ViewAllClickedListener {
        fun onViewAllClicked(code: String, title: String, type: String, viewTypeId: Int)
    }

}
