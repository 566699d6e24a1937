/*
 * Declares, through the double-click library's annotations, which activities and view ids it
 * applies to; the methods have no body and only carry the annotations.
 */
package com.gardalor.wisdommanage.utils;

import com.liys.doubleclicklibrary.click.annotation.AAddDoubleClick;
import com.liys.doubleclicklibrary.click.annotation.ACancelActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.customer.BudingInfoActivity;
import com.gardalor.wisdommanage.ui.news.NewsEditActivity;
import com.gardalor.wisdommanage.ui.task.TaskCrmCheckSubmitActivity;

public interface UnifiedDoubleClick {
    @ACancelActivity(activitys = {BudingInfoActivity.class, NewsEditActivity.class, TaskCrmCheckSubmitActivity.class})
    void cancelActivity();

    @AAddDoubleClick(
            activity = NewsEditActivity.class,
            addIds = {R.id.layout_select_news,
                    R.id.tv_comfirm},
            times = {1000,1000}
    )
    void newsEditActivity();

    /**
     * addIds and times pair by position, so each of the three ids gets 1000 ms and both arrays
     * must keep the same length.
     */
    @AAddDoubleClick(
            activity = TaskCrmCheckSubmitActivity.class,
            addIds = {R.id.layout_add_sign,
                    R.id.layout_add_cengc,
                    R.id.tv_modelsubmit},
            times = {1000,1000,1000}
    )
    void taskCrmCheckSubmitActivity();


}
