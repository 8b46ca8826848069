/*
 * Builds and immediately shows an about dialog: the constructor inflates a layout, fills its four
 * text views from string resources and shows it with a single OK button, so creating an instance
 * is the whole call.
 */
package com.seldarex.artem.weatherincity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public class CustomAboutView {

    private TextView head;
    private TextView version;
    private TextView email;
    private TextView copyright;
    private Context context;

    public CustomAboutView(Context context) {
        this.context = context;
        create();
    }

    private void create(){
        // The context is cast to Activity to reach its inflater, so passing an application or
        // service context throws ClassCastException; with a null parent the root's XML layout
        // params are not applied.
        View view = ((Activity)context).getLayoutInflater().inflate(R.layout.about_dialog_content, null);

        head = (TextView) view.findViewById(R.id.name_app);
        version = (TextView) view.findViewById(R.id.version);
        email = (TextView) view.findViewById(R.id.email);
        copyright = (TextView) view.findViewById(R.id.copyright);

        head.setText(getResourcesString(R.string.app_name));
        version.setText(getResourcesString(R.string.version));
        email.setText(getResourcesString(R.string.email));
        copyright.setText(getResourcesString(R.string.copyright));

        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setPositiveButton("OK", null);
        alertDialogBuilder.show();

    }

    private String getResourcesString(int id){
        return context.getResources().getString(id);
    }

}
