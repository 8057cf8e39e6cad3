package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given space between the items: half of it on each side of every item.
 */
class AuthOptionsItemDecoration(context: Context, @DimenRes spaceRes: Int) :
    RecyclerView.ItemDecoration() {

    private val halfSpace = context.resources.getDimensionPixelSize(spaceRes) / 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace)
    }
}
