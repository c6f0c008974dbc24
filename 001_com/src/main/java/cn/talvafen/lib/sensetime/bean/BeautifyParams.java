/*
 * Named beauty preset holding an English and a Chinese label and an array of parameter values. A
 * makeup preset also carries the path of its resource package.
 */
package cn.talvafen.lib.sensetime.bean;

public class BeautifyParams {
    public float[] beautifyParams;      //美颜的参数

    public String nameEN;   //英文名字
    public String nameCN;   //中文名字

    public BeautifyParams(String nameEN, String nameCN, float[] beautifyParams) {
        this.nameEN = nameEN;
        this.nameCN = nameCN;
        this.beautifyParams = beautifyParams;
    }

    /**
     * Only this constructor sets zipPath; the three-argument form leaves it null. Both store the
     * given array itself, not a copy.
     */
    public BeautifyParams(String nameEN, String nameCN, float[] beautifyParams, String zipPath) {
        this.nameEN = nameEN;
        this.nameCN = nameCN;
        this.beautifyParams = beautifyParams;
        this.zipPath = zipPath;
    }

    /*
    美妆的参数的路径
     * */
    public String zipPath;
}
