/*
 * Draws a vertical strip of 27 index characters, '#' then A to Z, and scrolls the linked ListView
 * to the first contact whose getPingYin form starts with the touched character. While a finger is
 * down, a floating TextView added through the WindowManager shows that character and the strip
 * turns grey. Lifting or cancelling hides the label and clears the background. setListView must
 * come before any touch, because touch handling and the scroll listener both cast the list's
 * adapter to ContactAdapter. Scrolling the list moves the highlight to the first visible contact's
 * letter.
 */
package com.gardalor.wisdommanage.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.PingYinUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: 联系人 快速字母索引栏
 * 
 */
public class SideBar extends View implements View.OnTouchListener {

	/** 字母索引表 **/
	private List<Character> letters;

	/**
	 * Must be set through setListView before the first touch reaches onTouch.
	 */
	private ListView listView;

	/**
	 * Floating label that lives directly in the window, not in this view's layout.
	 */
	private TextView mDialogText;

	/** 屏幕管理 **/
	private WindowManager mWindowManager;

	/** 当前选中的字母 **/
	private int currentItem = 0;

	/** 未选中时字体颜色 **/
	private int unSelectColor = 0xff858c94;

	/** 选中时字体颜色 **/
	private int selectColor = 0xffff0000;

	private Context context;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public SideBar(Context context) {
		this(context, null);
	}

	private void init() {
		letters = toList(new char[] { '#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
				'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' });

		mDialogText = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_text, null);
		mDialogText.setVisibility(View.INVISIBLE);
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Not focusable and not touchable, so the floating label never takes input from the screen
		// beneath it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		mWindowManager.addView(mDialogText, lp);
		this.setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setTextSize(26);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		float widthCenter = getMeasuredWidth() / 2;
		// Each character gets an equal slot, e.g. a 540 px tall bar gives 540 / 27 = 20 px. Each
		// baseline sits at the bottom of its slot, so 'A' (i = 1) is drawn at y = 40.
		float height = getMeasuredHeight() / letters.size();
		for (int i = 0; i < letters.size(); i++) {
			if (currentItem == i) {
				paint.setColor(selectColor);
			} else {
				paint.setColor(unSelectColor);
			}
			canvas.drawText(String.valueOf(letters.get(i)), widthCenter, height * (i + 1), paint);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:

			// Maps the touch to a slot with integer division: with 20 px slots, y = 95 gives 95 /
			// 20 = 4, the character 'D'.
			currentItem = (int) event.getY() / (getMeasuredHeight() / letters.size());

			// A drag can leave the bar above or below, so the index is clamped to 0..26.
			if (currentItem >= letters.size()) {
				currentItem = letters.size() - 1;
			} else if (currentItem < 0) {
				currentItem = 0;
			}
			// 屏幕中间放大显示选中字母
			mDialogText.setText(String.valueOf(letters.get(currentItem)));
			mDialogText.setVisibility(View.VISIBLE);

			// The grey background marks the bar as active until UP or CANCEL makes it transparent
			// again.
			setBackgroundColor(Color.rgb(187, 187, 187));

			int position = ((ContactAdapter) listView.getAdapter())
					.getSectionForPosition(letters.get(currentItem));

			// -1 means no contact starts with that character, and the list stays where it is.
			if (position != -1) {
				listView.setSelection(position);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDialogText.setVisibility(View.INVISIBLE);
			setBackgroundColor(Color.TRANSPARENT);
			break;
		}
		// Consuming every event keeps the later MOVE, UP and CANCEL events coming to this view.
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// init already added the label. It is re-added only after onDetachedFromWindow removed it,
		// reusing the params set by the first addView.
		if (mDialogText.getParent() == null) {
			mWindowManager.addView(mDialogText, mDialogText.getLayoutParams());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removed at once so the label does not stay in the window after this view leaves it.
		if (mDialogText.getParent() != null) {
			mDialogText.setVisibility(View.INVISIBLE);
			mWindowManager.removeViewImmediate(mDialogText);
		}
		super.onDetachedFromWindow();
	}

	public void setListView(ListView listView) {
		this.listView = listView;
		// 设置listview滑动监听
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Any exception here, such as a failed cast or index lookup, is printed and the
				// highlight keeps its old value.
				try {
					ContactAdapter adapter = (ContactAdapter) view.getAdapter();
					List<Contact> contacts = adapter.getContacts();
					if (contacts != null && contacts.size() > 0){
						// Only the first visible row decides which character is highlighted.
						String firstEletter = PingYinUtil.getPingYin(adapter.getContacts().get(firstVisibleItem).getName()).toUpperCase();
						if (TextUtils.isEmpty(firstEletter)) {
							currentItem = 0;
						} else {
							// A first character not among the letters gives indexOf -1, and then
							// onDraw highlights no character.
							currentItem = letters.indexOf(firstEletter.charAt(0));
						}
						// 刷新SideBar
						invalidate();
					}
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Boxes each char into a new list in the same order; null or empty input gives null.
	 */
	private List<Character> toList(char[] chars) {
		if (chars == null || chars.length < 1)
			return null;

		List<Character> list = new ArrayList<Character>();
		for (int i = 0; i < chars.length; i++) {
			list.add(chars[i]);
		}
		return list;
	}

}
