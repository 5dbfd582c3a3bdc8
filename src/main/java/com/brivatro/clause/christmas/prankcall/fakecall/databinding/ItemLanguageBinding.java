/*
 * Inflates one language row and wraps its flag, name and selection mark in typed fields.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivatro.clause.christmas.prankcall.fakecall.R;

import util.ViewBinder;

/** One row of the language list: flag, name and the selection mark. */
public final class ItemLanguageBinding implements ViewBinding {
    public final View root;
    public final ImageView icLang;
    public final TextView txtName;
    public final ImageView ivSelect;

    public ItemLanguageBinding(View root, ImageView icLang, TextView txtName, ImageView ivSelect) {
        this.root = root;
        this.icLang = icLang;
        this.txtName = txtName;
        this.ivSelect = ivSelect;
    }

    public static ItemLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent itself rather than the row, so root
        // would be the whole list; pass false to keep root as the row.
        View root = inflater.inflate(R.layout.item_language, parent, attachToParent);
        // Each cast throws ClassCastException if the view under that id has another type.
        return new ItemLanguageBinding(root, (ImageView) ViewBinder.findChildViewById(R.id.icLang, root),
                (TextView) ViewBinder.findChildViewById(R.id.txtName, root), (ImageView) ViewBinder.findChildViewById(R.id.ivSelect, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
