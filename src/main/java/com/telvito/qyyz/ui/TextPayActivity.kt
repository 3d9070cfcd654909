/*
 * Shows a screen whose open view toggles view v on and off. It also holds starPay, which launches
 * a mini program through the WeChat open SDK. starPay uses a fixed app id, a fixed mini program id
 * and a fixed pay page path whose query carries order and encrypted trade fields.
 */
package com.telvito.qyyz.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.telvito.qyyz.R
import com.telvito.qyyz.utils.flow.LogUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class TextPayActivity  : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_pay)
        // opens starts true, so the first tap sets it false and hides v with GONE, and the second
        // tap makes it VISIBLE again.
        var opens : Boolean = true

        findViewById<TextView>(R.id.open).setOnClickListener {
            opens = !opens
            findViewById<TextView>(R.id.v).visibility = if (opens)View.VISIBLE else View.GONE
        }


    }

    fun starPay() {
        // The API object is bound to this context and the given app id, and the request built
        // below is sent through it.
        var wxapi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        var request =  WXLaunchMiniProgram.Req();
        // userName names the mini program to launch, and path is the page plus query string it
        // opens with.
        request.userName ="YOUR_MINI_PROGRAM_ID"
          // Logs the same path string that is set next, behind a marker prefix.
          LogUtils.d(   "----  22 -- " + "pages/pay/index?merId=YOUR_MERCHANT_ID&orderId=B20220307093400479&tradeType=JSAPI&txnTime=20220307100044&cmbOrderId=003222030709432330854142&encryptedCmbOrderId=zanqGyHH06JiQjhxS4TlTq+MuhA65DnnujxbOVhYetQ=&cmbMiniAppId=YOUR_MINI_PROGRAM_ID&encryptedTradeInfo=g1+ZB6je+Ju2p/fDr0LyX2nxfKKvfrJ/jrodq+oVbF9nlMcYGck06zggiauyqG2fAVJdb+u6WKbdonbe7VmCaW+EClIcADHAF/iLQHVCyECtMAXXT9OoKZdqg/1SFkZ3DhS0/iQjRvHs/ONiPxpGZbFHVdHAt9qnlSDKFKLkORdVeRhggCEggMnEYqDPpFmdfflWqhiywaYtm1VJRRWNNOhvcJdsOkFAgW29afHm5O4ii8lG9Ve5O35TUzdHUhI5MrpxQrQn/vri38ganvasKPQZCrXdQJK/cR+00xTqckJ1T8hzmR5AsaHwW7FrsfUug4fLms0GWclWuvdnmNX0DgdRp3+60cSNT5dPJ9yS58H4+aHZDwSJm/GG8xLwboW4IMPkkNEcPPW6yeLCQP78LbjYrcd7uIx25bLcONNsbfdUI/gz+4MM6/k06TRnh5gjDqjlR0sosweaQ18yyYFuQAJTklpQ2gpMocLzv+ZcSVGdT6msbRcUsXWgsuwe7GA+ucCerODNA48xewVD2GhcobtFuqYixPAc0+XerimBXW/ssZhrA8bdD8FwYheXl7RB/VZ31O91lRc4eWR61l7Sn+Ho3xfbSm7exR/YxdT7v4L3kIBHx58Xk1WxetXDEVNDtfgU9ktxyW2xqqp74zaK8PAajkMrqe4beHbWDOLtAyoQbqMkyd1SjAlsEK/lE/c4SJ+ZsJljp/PLAspYngTklhvG0bXXXhZXi+81TXK3jPig1GUT7IZCnAOEwiV5C84MhyTPqN63zPw7HJpre172QUnukcRmWWL9/9tfAMog1R0OjmDMKKO+DBXHoqP8GuuT")
        request.path = "pages/pay/index?merId=YOUR_MERCHANT_ID&orderId=B20220307093400479&tradeType=JSAPI&txnTime=20220307100044&cmbOrderId=003222030709432330854142&encryptedCmbOrderId=zanqGyHH06JiQjhxS4TlTq+MuhA65DnnujxbOVhYetQ=&cmbMiniAppId=YOUR_MINI_PROGRAM_ID&encryptedTradeInfo=g1+ZB6je+Ju2p/fDr0LyX2nxfKKvfrJ/jrodq+oVbF9nlMcYGck06zggiauyqG2fAVJdb+u6WKbdonbe7VmCaW+EClIcADHAF/iLQHVCyECtMAXXT9OoKZdqg/1SFkZ3DhS0/iQjRvHs/ONiPxpGZbFHVdHAt9qnlSDKFKLkORdVeRhggCEggMnEYqDPpFmdfflWqhiywaYtm1VJRRWNNOhvcJdsOkFAgW29afHm5O4ii8lG9Ve5O35TUzdHUhI5MrpxQrQn/vri38ganvasKPQZCrXdQJK/cR+00xTqckJ1T8hzmR5AsaHwW7FrsfUug4fLms0GWclWuvdnmNX0DgdRp3+60cSNT5dPJ9yS58H4+aHZDwSJm/GG8xLwboW4IMPkkNEcPPW6yeLCQP78LbjYrcd7uIx25bLcONNsbfdUI/gz+4MM6/k06TRnh5gjDqjlR0sosweaQ18yyYFuQAJTklpQ2gpMocLzv+ZcSVGdT6msbRcUsXWgsuwe7GA+ucCerODNA48xewVD2GhcobtFuqYixPAc0+XerimBXW/ssZhrA8bdD8FwYheXl7RB/VZ31O91lRc4eWR61l7Sn+Ho3xfbSm7exR/YxdT7v4L3kIBHx58Xk1WxetXDEVNDtfgU9ktxyW2xqqp74zaK8PAajkMrqe4beHbWDOLtAyoQbqMkyd1SjAlsEK/lE/c4SJ+ZsJljp/PLAspYngTklhvG0bXXXhZXi+81TXK3jPig1GUT7IZCnAOEwiV5C84MhyTPqN63zPw7HJpre172QUnukcRmWWL9/9tfAMog1R0OjmDMKKO+DBXHoqP8GuuT"

        request.miniprogramType = 1
        // sendReq runs only after userName, path and miniprogramType are all set, since it sends
        // the request as it stands at that point.
        wxapi.sendReq(request)

    }
}
