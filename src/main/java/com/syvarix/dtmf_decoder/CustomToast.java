/*
 * Shows the message twice: first as a plain short system toast, then as a long toast centered
 * vertically. The long toast's view is inflated from a layout holding an icon and the text at 16
 * sp, the default unit of setTextSize.
 */
package com.syvarix.dtmf_decoder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {

    public static void showToast(Context ctx, String text, int icon){

        Toast shortToast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
        shortToast.show();

        //inflate the custom layout
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout's root params are not applied; the view only
        // serves as the toast's content.
        View customView = inflater.inflate(R.layout.toast, null);

        ImageView imgView = customView.findViewById(R.id.image);
        imgView.setImageResource(icon);

        TextView textView = customView.findViewById(R.id.text);
        textView.setTextSize(16);
        textView.setText(text);

        Toast toast = new Toast(ctx);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(customView);
        toast.show();
    }
}
