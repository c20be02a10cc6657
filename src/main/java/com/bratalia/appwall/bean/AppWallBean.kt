package com.bratalia.appwall.bean

/** The recommendation server's answer: status 1 carries the page to show in data.url. */
class AppWallBean {
    var status: Int = 0
    var msg: String = ""
    var data: Data = Data()

    class Data {
        var url: String = ""
    }
}
