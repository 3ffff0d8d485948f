package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.mnbean.LoginBean;

// type reference for parsing the login response
class LoginBeanType extends com.alibaba.fastjson.TypeReference<LoginBean>
{

	final private LogintActivity.LoginCallback callback;

	LoginBeanType(LogintActivity.LoginCallback callback)
	{
		this.callback = callback;
	}

}
