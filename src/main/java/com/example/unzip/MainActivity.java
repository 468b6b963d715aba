/*
 * Extracts a bundled archive into a directory under external storage on first launch, then starts
 * the named activity. The extraction runs on a background thread behind a non-cancellable progress
 * dialog. Once it succeeds, a flag in private shared preferences is set. Later launches find the
 * flag and go straight to the activity.
 */
package com.example.unzip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.IOException;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes the activity class to launch and a path relative to the external storage root.
		StartToUnzip("com.unity3d.player.UnityPlayerActivity", "/Android/data/com.daltebex.simonscatrunner");
	}
	 public void StartToUnzip(final String classname, final String targetDirectory)
	   {
    
           // The target directory is appended directly, so it must begin with a slash to form a
           // valid path.
           final String OUTPUT_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() +
        		   targetDirectory; 
           final SharedPreferences sp = this.getSharedPreferences("sp_demo", MODE_PRIVATE);    
           final ProgressDialog dialog=new ProgressDialog(this);                         
        // The flag defaults to false, so a fresh install or cleared app data takes the unzip
        // branch.
        if(sp.getBoolean("isUnzip",false))
        {
        	//如果已经被解压就跳转activity
    	   Log.e("已经解压","isUnzip");
    	   Intent localIntent= new Intent();
			localIntent.setClassName(MainActivity.this, classname);
			startActivity(localIntent);
		   // Finishing removes this activity from the back stack, so pressing back does not return
		   // to it.
		   finish();
       }
       else
       {
    	   
   		dialog.setTitle("提示");
   		dialog.setMessage("正在解压文件，请稍后！");
   		dialog.setCancelable(false);
   		dialog.setCanceledOnTouchOutside(false);
   		dialog.show();
   		
			// 这里是进行解压
		      Thread th=new Thread(){
		    	
		    	 
     			public void run(){
     				try {
     					// If this throws, the flag stays false and extraction is retried on the
     					// next launch, but the code below still starts the target activity.
     					UnzipAssets.unZip(MainActivity.this, "data.zip", OUTPUT_DIRECTORY, false);
     				SharedPreferences.Editor editor = sp.edit();
     				editor.putBoolean("isUnzip", true);							
     				editor.commit(); // 解压存储后，设置为true
     				  } catch (IOException e) {
     						e.printStackTrace();
     					} 
     				  dialog.cancel();
     				Log.e("MainActivity", "当前线程"+Thread.currentThread().getName());
     				
					Intent localIntent= new Intent();
					localIntent.setClassName(MainActivity.this, classname);
			
					startActivity(localIntent);
			
					finish();
					
     			    
     			};
		      };
		      //启动 
				th.start();
				
       }
		      
	    	   
		}
		 

	
}
