/*
 * Backs a contact ListView: setContacts supplies the list, and getView fills each row with the
 * name, department, phones and email. A letter header appears above each row whose getPingYin form
 * starts with a different letter than the row before it. The call button dials the short phone
 * when there is one, otherwise the main phone. SideBar calls getSectionForPosition to find the
 * first row for a touched letter, and it reads getContacts while the list scrolls.
 */
package com.gardalor.wisdommanage.view.sidebar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.PingYinUtil;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class ContactAdapter extends BaseAdapter {

	/**
	 * Null until setContacts is called; getCount and getItem treat null as an empty list.
	 */
	private List<Contact> contacts;

	private Activity context;

	public ContactAdapter(Activity context) {
		super();
		this.context = context;

	}

	public void setContacts(List<Contact> contacts){
		this.contacts = contacts;
	}

	public List<Contact> getContacts(){
		return this.contacts;
	}
	@Override
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts == null ? null : contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the row's views and is stored as the row's tag, so a recycled row skips the
	 * findViewById lookups.
	 */
	private class Hodler {
		TextView tv_letter;
		TextView contact;
		TextView tv_icon;
		TextView tv_phone;
		TextView tv_shortPhone;
		TextView tv_email;
		TextView tv_call;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hodler hodler;
		if (convertView == null) {
			hodler = new Hodler();
			// Inflated without a parent; the holder is built only for new rows, and recycled rows
			// reuse the one in their tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_list, null);
			hodler.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
			hodler.contact = (TextView) convertView.findViewById(R.id.contact);
			hodler.tv_icon = (TextView) convertView.findViewById(R.id.tv_icon);
			hodler.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			hodler.tv_shortPhone = (TextView) convertView.findViewById(R.id.tv_shortPhone);
			hodler.tv_email = (TextView) convertView.findViewById(R.id.tv_email);
			hodler.tv_call = (TextView) convertView.findViewById(R.id.tv_call);


			convertView.setTag(hodler);
		} else {
			hodler = (Hodler) convertView.getTag();
		}
		// Position 0 always gets a header, and a later row gets one only when its first letter
		// differs from the previous row's. Headers group correctly only when names sharing a first
		// letter sit next to each other.
		if (position == 0) {
			hodler.tv_letter.setVisibility(View.VISIBLE);
			hodler.tv_letter.setText(PingYinUtil.getPingYin(contacts.get(position).getName()).toUpperCase()
					.substring(0, 1));
		} else {
			String previousLetter = getFirstLetter(contacts.get(position - 1).getName());
			String letter = getFirstLetter(contacts.get(position).getName());
			if (previousLetter.equals(letter)) {
				hodler.tv_letter.setVisibility(View.GONE);
			} else {
				hodler.tv_letter.setVisibility(View.VISIBLE);
				hodler.tv_letter.setText(PingYinUtil.getPingYin(contacts.get(position).getName()).toUpperCase()
						.substring(0, 1));
			}
		}
		final Contact data = contacts.get(position);
		// The row title joins name and department with a dash, e.g. "Li-Sales".
		hodler.contact.setText(data.getName() + "-" + contacts.get(position).getDepartment());
		hodler.tv_icon.setText(data.getName().substring(0,1));
		hodler.tv_phone.setText(data.getPhone());
		hodler.tv_shortPhone.setText(data.getShortPhone());
		hodler.tv_email.setText(data.getEmail());
		// A new listener is set on every bind so a recycled row calls the contact now at this
		// position, not the one it first showed.
		hodler.tv_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty short phone falls back to the main phone.
				if (data.getShortPhone().length() > 0){
					Tools.callPhone(context,data.getShortPhone());
				}else {
					Tools.callPhone(context,data.getPhone());
				}

			}
		});
		return convertView;
	}




	/**
	 * 取汉字的首字母
	 */
	private String getFirstLetter(String name) {
		if (name == null) {
			return null;
		}
		return PingYinUtil.getPingYin(name).substring(0, 1).toUpperCase();

	}
	/** 根据拼音来获取ListView的索引 */
	public int getSectionForPosition(char section) {
		if (contacts != null) {
			for (int i = 0; i < contacts.size(); i++) {
				String sortStr = PingYinUtil.getPingYin(contacts.get(i).getName());
				if (!TextUtils.isEmpty(sortStr) && sortStr.toUpperCase().charAt(0) == section) {
					return i;
				}
			}
		}
		return -1;
	}

}
