package com.lansabex;

/**lua插件（Liblyt.init注册）*/
public class UnZipObb extends LuaFunc {
}
