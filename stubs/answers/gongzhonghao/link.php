<script>window.location.href="http://203.0.113.10:8555/gongzhonghao/qrcode.html"</script>
