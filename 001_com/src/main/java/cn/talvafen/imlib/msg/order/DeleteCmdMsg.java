/*
 * Serializable holder for a list of DeleteItemOrderCommand items, kept by reference and not
 * copied.
 */
package cn.talvafen.imlib.msg.order;

import com.cynevel.im.protos.DeleteItemOrderCommand;

import java.io.Serializable;
import java.util.List;

/**
 * 删除消息实体类
 */
public class DeleteCmdMsg implements Serializable {

    public List<DeleteItemOrderCommand> list;

    public DeleteCmdMsg(List<DeleteItemOrderCommand> list) {
        this.list = list;
    }

}
