/*
 * Click handler for a slot's delete icon that resets the AuthObj at its position to the empty
 * state. It shows the add placeholder, sets haveImg to 0, drops the local path and hides the
 * delete icon.
 */
package com.alvovik.zforgan.logic;

import android.view.View;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.model.AuthObj;

class ClearImageClickListener implements View.OnClickListener{
	
	final AuthPhotoManager manager;
	private int position;

    ClearImageClickListener(AuthPhotoManager manager, int position){
        this.manager = manager;
        this.position = position;
        
    }
	@Override
	public void onClick(View v) {
		AuthObj authObj = manager.authObjs.get(position);
		authObj.getImg_auth().setImageResource(R.mipmap.img_add);
		authObj.setHaveImg(0);
		authObj.setLocImgPath(null);
		authObj.getImg_delete().setVisibility(View.GONE);
	}
	
	
}
