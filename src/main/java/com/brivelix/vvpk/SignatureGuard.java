/*
 * Reads the app's own first signing certificate through the package manager and, when that
 * certificate's string hash differs from a fixed value, schedules a process exit on the main
 * thread after a short random delay; if the lookup throws or yields no signatures, nothing
 * happens.
 */
package com.brivelix.vvpk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureGuard {



    public static void checkSignature(Context context){
        PackageInfo packageInfo = null;
        Signature[] signatures = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
            if(packageInfo != null){
                signatures = packageInfo.signatures;
            }
        }catch (Exception e){

        }
        if(signatures != null){
            if(signatures[0] != null){
                String signatureCodeStr = signatures[0].toCharsString();

                if (signatureCodeStr != null){

                    // Unexpected signing certificate: exit the process after a random 2-6 second delay
                    if (signatureCodeStr.hashCode() != Integer.valueOf("1064545897")){
                        // Posting to the main looper lets callers on any thread return at once,
                        // while the exit runs later on the UI thread.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        // nextInt(5) yields 0 to 4; a draw of 3 gives 5, so 5000 ms.
                        int delayTime = 2 + new Random().nextInt(5);
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        },delayTime * 1000);

                    }
                }
            }
        }

    }


}
