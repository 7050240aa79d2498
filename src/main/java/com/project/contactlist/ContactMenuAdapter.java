/*
 * Supplies a six-row contact menu. The constructor builds one styled TextView per label, with its
 * text, centring, padding, typeface and left and right icons, and getView hands those prebuilt
 * views back by position, ignoring convertView. Rows 1 and 2 are drawn green with a shadow when
 * callFlag or messageFlag equals 1; all other rows are black. If construction throws, the error is
 * printed and the menu dialog is dismissed.
 */
package com.project.contactlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.project.contactlistdialogs.ContactMenuDialog;
import com.project.memoryerrorthree.R;

public class ContactMenuAdapter extends ArrayAdapter
{
    private Context context;
    
    private String[] labels;
    
    private TextView[] items;
    
    private ContactMenuDialog menuDialog;
    
    public ContactMenuAdapter(Context context, int contactMenuTextView, String[] labels, int contactId, int callFlag, int messageFlag, ContactMenuDialog contactMenu)
    {	
        super(context, contactMenuTextView, labels);
            
        try
	    {  		
		    this.context = context;
		    this.menuDialog = contactMenu;
		        
		    this.labels = labels;
		    
		    // Exactly six items are built, so labels needs at least six entries. A shorter array
		    // throws inside the try, leaving later slots null, which getView answers with an empty
		    // TextView and a dismissal of the menu dialog.
		    this.items = new TextView[6];
		    
		    for (int i = 0; i < 6; i++)
		    {
	            items[i] = new TextView(this.context);
	            
	            if (i == 1 && callFlag == 1)
		        {
	            	items[i].setTextColor(Color.GREEN);
	            	items[i].setShadowLayer(2, 1, 1, Color.parseColor("#000000"));
		        }
	            else if (i == 2 && messageFlag == 1)	
		        {
	            	items[i].setTextColor(Color.GREEN);
	            	items[i].setShadowLayer(2, 1, 1, Color.parseColor("#000000"));
		        }
	            else
		        {
	            	items[i].setTextColor(Color.BLACK);
	            	items[i].setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
		        }
		            
		        items[i].setText(this.labels[i]);
		        items[i].setGravity(Gravity.CENTER);
		        items[i].setTextSize(18);
		        items[i].setPadding(20, 10, 20, 10);
		        // The typeface asset is loaded separately for each of the six items.
		        items[i].setTypeface(Typeface.createFromAsset(this.context.getAssets(), "bbb.ttf"));
	        }
		        
		    items[0].setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_call, 0, R.drawable.ic_menu_call_right, 0);
		    items[1].setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_call, 0, R.drawable.ic_menu_call_right, 0);
		    items[2].setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_send, 0, R.drawable.ic_menu_send_right, 0);
		    items[3].setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_send, 0, R.drawable.ic_menu_send_right, 0);
		    items[4].setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_preferences, 0, R.drawable.ic_menu_preferences_right, 0);
		    items[5].setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_delete, 0, R.drawable.ic_menu_delete_right, 0);
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    	dismissMenuDialog();
	    }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {    
    	// Positions must be below six. A null slot means construction failed partway through.
    	if (items[position] == null)
    	{
    		dismissMenuDialog();
    		
    		convertView = new TextView(context);
    	}
    	else
    	{
    		convertView = items[position];
    	}
        
        return convertView;
    }
    
    private void dismissMenuDialog()
    {
    	if (menuDialog != null && menuDialog.isShowing())
    	{
    		menuDialog.dismiss();
    	}
    }
}
