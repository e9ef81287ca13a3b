/*
 * Holds a required data string, while refer and name stay null unless the secondary constructor
 * sets them.
 */
package calvovo.ctf.smartlearning.events

class ConfirmManagerAssign(var data:String){
    var refer:String?=null
    var name:String?=null
    constructor(data:String,refer:String?,name:String?):this(data){
        this.refer = refer
        this.name = name
    }
}
